/*
 * Callback that receives the membership gear position the user selected.
 */
package app.valvirex;

import com.meta.box.data.model.pay.MemberGearPosition;

public interface MemberGearListener {

    void onGearSelected(MemberGearPosition memberGearPosition);
}
