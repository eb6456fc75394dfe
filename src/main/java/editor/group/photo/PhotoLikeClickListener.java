/*
 * Handles a love gesture on a group photo. While the owning adapter is editable, the gesture is
 * disabled and ignored. Otherwise the photo id goes to the adapter's listener and the photo is
 * marked liked locally.
 */
package editor.group.photo;

import com.meta.box.data.model.editor.family.GroupPhoto;
import com.meta.box.ui.view.FullScreeLoveLayout;

public final class PhotoLikeClickListener implements FullScreeLoveLayout.LoveListener {
    public final GroupPhotoDetailAdapter owner;
    public final GroupPhoto photo;

    public PhotoLikeClickListener(GroupPhotoDetailAdapter groupPhotoDetailAdapter, GroupPhoto groupPhoto) {
        this.owner = groupPhotoDetailAdapter;
        this.photo = groupPhoto;
    }

    @Override
    public final void onLove() {
        GroupPhotoDetailAdapter groupPhotoDetailAdapter = this.owner;
        if (groupPhotoDetailAdapter.isEditable()) {
            return;
        }
        groupPhotoDetailAdapter.getListener().onClick(this.photo.getPhotoId());
        GroupPhoto groupPhoto = this.photo;
        // The isLike guard stops repeated gestures from counting twice. An already liked photo
        // keeps its count, while an unliked photo with count 5 becomes liked with count 6. The
        // listener is called in both cases.
        if (!groupPhoto.isLike()) {
            groupPhoto.setLike(true);
            groupPhoto.setLikeCount(groupPhoto.getLikeCount() + 1);
        }
    }

    @Override
    public final boolean isDisabled() {
        return this.owner.isEditable();
    }
}
