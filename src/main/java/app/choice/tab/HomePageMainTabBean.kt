package app.choice.tab

/**
 * The look of one title tab, kept in the tab's tag: its title, its colours unselected and
 * selected, the indicator colour and whether the selected title is bold.
 */
data class HomePageMainTabBean(
    val title: String,
    val titleColor: Int,
    val titleSelectedColor: Int,
    val indicatorColor: Int,
    val isSelectedBold: Boolean,
)
