/*
 * Supplies a new AppraiseLiveData on every call, so callers never share an instance.
 */
package editor.create

import app.util6.AppraiseLiveData

class NewResultListFactory<T> : () -> AppraiseLiveData<T> {
    override fun invoke(): AppraiseLiveData<T> {
        return AppraiseLiveData()
    }
}
