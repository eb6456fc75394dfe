/*
 * Immutable value carrying display texts and game identifiers; only agreeText may be null, and
 * isRefuse defaults to true.
 */
package app.dallavel

data class DallaVelShowData(
    val icon:String,
    val title:String,
    val inviteText:String,
    val agreeText:String?,
    val gameId:String,
    val gameName:String,
    val packageName:String,
    val isRefuse:Boolean = true
)
