/*
 * Supplies a new ValviRexMemberAdapter on each call, which suits it as the lazy initializer in
 * ValviRexMemberDialog.
 */
package app.valvirex

import valvirex.ValviRexMemberAdapter

object AdapterFactory : () -> ValviRexMemberAdapter {
    override fun invoke(): ValviRexMemberAdapter {
        return ValviRexMemberAdapter()
    }
}
