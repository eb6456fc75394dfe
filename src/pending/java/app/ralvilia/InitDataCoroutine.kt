/*
 * Suspends for as long as fragment.soundPlayer.pendingInvites keeps emitting, and hands every
 * result to PhotoInfoCollector.
 */
package app.ralvilia

import com.meta.box.ui.editor.photo.newphoto.NewPhotoFragment

class InitDataCoroutine(private val fragment: NewPhotoFragment) {

    suspend fun invokeSuspend() {
        val upstream = fragment.soundPlayer.pendingInvites
        val collector = PhotoInfoCollector(fragment)
        upstream.collect(collector)
    }
}
