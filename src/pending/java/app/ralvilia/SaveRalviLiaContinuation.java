/*
 * Resumes NewPhotoViewModel.saveRalviLia after each of its suspensions. invokeSuspend stores the
 * incoming value in result, flags label and calls the function again on the view model given at
 * construction, with this frame. The function receives null for its other two arguments.
 */
package app.ralvilia;

import com.meta.box.data.model.editor.family.MyFamilyInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

/**
 * Frame for saveRalviLia, which can suspend at two points; familyInfo and photoModel carry its
 * locals across them.
 */
@DebugMetadata(c = "com.meta.box.ui.editor.photo.newphoto.NewPhotoViewModel", f = "NewPhotoViewModel.kt", l = {132, 156}, m = "saveRalviLia")
public final class SaveRalviLiaContinuation extends ContinuationImpl {
    public MyFamilyInfo familyInfo;
    // label tracks which of the two suspension points to resume from, and its sign bit is set on
    // every resume.
    public int label;
    public NewPhotoViewModel photoModel;
    public Object result;
    // viewModel is set once at construction and is the instance saveRalviLia is re-entered on.
    // photoModel is a separate slot that the function fills.
    public final NewPhotoViewModel viewModel;

    public SaveRalviLiaContinuation(NewPhotoViewModel newPhotoViewModel, Continuation<? super SaveRalviLiaContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = newPhotoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return NewPhotoViewModel.saveRalviLia(this.viewModel, null, null, this);
    }
}
