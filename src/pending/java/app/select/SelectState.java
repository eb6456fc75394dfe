/*
 * Holds a view object and six item lists given at construction; every field is final and assigned
 * once, so the references never change, though the lists themselves stay mutable.
 */
package app.select;

import com.m7.imkfsdk.view.bottomselectview.e_2;

import java.util.ArrayList;

public final class SelectState implements BaseGameDetailFragment {
    public final e_2 view;
    public final ArrayList firstItems;
    public final ArrayList secondItems;
    public final ArrayList thirdItems;
    public final ArrayList fourthItems;
    public final ArrayList fifthItems;
    public final ArrayList sixthItems;


    /**
     * Arguments are stored as given, so the caller and this object share the same list instances.
     */
    public SelectState(e_2 view, ArrayList firstItems, ArrayList secondItems, ArrayList thirdItems, ArrayList fourthItems, ArrayList fifthItems, ArrayList sixthItems) {
        this.view = view;
        this.firstItems = firstItems;
        this.secondItems = secondItems;
        this.thirdItems = thirdItems;
        this.fourthItems = fourthItems;
        this.fifthItems = fifthItems;
        this.sixthItems = sixthItems;
    }

}
