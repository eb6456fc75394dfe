package ui

/*
 * Kind 0 of TaskRunnable: nothing in the app creates it, and GoSearchAction, the class it casts
 * to, is not in the tree. Kept here unchanged, out of the build, so the other kinds compile.
 */
class TaskRunnableUncalled(val kind: Int, val target: Any, val argument: Any) : Runnable {
    override fun run() {
        val targetObject = target
        val argumentObject = argument
        when (kind) {
            0 -> {
                val pair = targetObject as GoSearchAction.Args
                (argumentObject as GoSearchAction).execute(pair.first, pair.second)
            }
        }
    }
}
