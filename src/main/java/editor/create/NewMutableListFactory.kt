/*
 * Function object that creates a new AppraiseLiveData each time it is invoked.
 */
package editor.create

import app.util6.AppraiseLiveData

class NewMutableListFactory<T> : () -> AppraiseLiveData<T> {
    override fun invoke(): AppraiseLiveData<T> {
        return AppraiseLiveData()
    }
}
