// Stand-in: the service interface of an outside SDK that no registry serves and that the code
// does not name further. AppModuleHolder registers it in Koin; nothing calls its members.
package app.service

interface ServiceApi
