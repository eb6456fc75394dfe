// Stand-in: the outside SDK's service class (shrunk name kept) that ServiceInstanceProvider builds
// with the application. Nothing calls its members.
package mv

import android.app.Application
import app.service.ServiceApi

class c_2(val application: Application) : ServiceApi
