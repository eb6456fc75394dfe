/*
 * Hosts a navigation graph whose target screen and arguments come from the intent's "data" bundle,
 * and finishes at once if that bundle is missing. It makes the status bar transparent and lays the
 * content out behind it. The root graph starts on an empty destination, then either opens the
 * post-publishing flow or navigates straight to the requested id. A destination-change listener is
 * attached after that first navigation.
 */
package com.meta.box.ui.editor.photo

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseActivity2
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.community.ForbidStatusBean
import com.meta.box.ui.community.post.PublishPostFragmentArgs
import app.viewbinding.NavHostBinding as ActivityCustomBinding
import app.photo.DestinationListener
import logging.Logger2
import org.koin.android.ext.android.inject
import app.navigation.AppraiseRealNameHelper
import app.navigation.CommunityNav
import app.viewbinding.property.ActivityViewBindingProperty

class CustomActivity : BaseActivity2() {

  private val binding by ActivityViewBindingProperty(this) {
    ActivityCustomBinding.bind(layoutInflater.inflate(R.layout.activity_custom, null, false))
  }

  private val interactor by inject<AccountInteractor>()

  override fun createViewBinding(): ViewBinding {
    return binding
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val args = intent.getBundleExtra("data")
    Logger2.log("url %s", args)
    if (args == null) {
      finish()
      return
    }
    window?.also {
      it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
      it.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
      it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      it.statusBarColor = Color.TRANSPARENT
    }
    val navHostFragment =
      supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    val navController = navHostFragment.navController
    navController.navInflater.inflate(R.navigation.root).apply {
      // The requested screen is pushed on top of this empty start destination, which is also the
      // popUpId given to the real-name dialog.
      setStartDestination(R.id.fragment_empty)
    }.also {
      navController.setGraph(it, args)
    }
    // getInt returns 0 when the key is absent.
    val navigationId = args.getInt("navigation_id")
    if (navigationId == R.id.publishPost) {
      // The real-name dialog is only shown here, and navigateToPostOrRule below still runs whether
      // or not it appears.
      if (!interactor.isBound()) {
        AppraiseRealNameHelper.showAppraiseRealNameDialog(
          fragment = navHostFragment,
          popUpId = R.id.fragment_empty,
          realNameFrom = 17,
          showFrom = "family",
          desc = getString(R.string.appraise_need_real_name_for_community)
        )
      }
      PublishPostFragmentArgs.fromBundle(args).apply {
        // The safe cast leaves forbidStatusBean null when the key is missing or holds another
        // type.
        val forbidStatusBean = args.getSerializable("forbid") as? ForbidStatusBean
        CommunityNav.navigateToPostOrRule(
          fragment = navHostFragment,
          forbidStatusBean = forbidStatusBean,
          prireNixId = prireNixId,
          prireNixName = prireNixName,
          resId = resId,
          articleContent = articleContent,
          articleTitle = articleTitle,
          articleBlockId = articleBlockId,
          gameBean = gameBean,
          ugcGameBean = ugcGameBean,
          imageList = images?.toList(),
        )
      }
    } else {
      navController.navigate(navigationId, args)
    }
    // The listener is added after the initial navigate calls.
    navController.addOnDestinationChangedListener(DestinationListener(this, 0))
  }
}
