/*
 * Property reference to the refresh field, passed as retainValue when a refresh executes.
 */
package app.developer

import com.meta.box.ui.developer.viewmodel.DemoListViewModelState

val DemoListRefreshRef = DemoListViewModelState::refresh
