/*
 * Creates a new EditorCreateMineFragment each time it is invoked.
 */
package editor.create

val DefaultFactory = { EditorCreateMineFragment() }
