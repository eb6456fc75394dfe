/*
 * Supplies a new ValviRexStore on each call; ValviRexMemberDialog uses it as its lazy store
 * initializer.
 */
package app.valvirex

object ValviRexStoreFactory : () -> ValviRexStore {
    override fun invoke(): ValviRexStore {
        return ValviRexStore()
    }
}
