package app.ugc

import app.startup3.AdFileProvider
import app.storage2.FileLocator

/**
 * The editor's local places: template zips (extract dir), unpacked templates (root dir), UGC zips
 * (temp dir) and the user's own projects (download dir), plus the user key used in new file names.
 */
var editorLocalFuncListener: FileLocator = AdFileProvider()
