package com.meta.biz.ugc.model

/** Tells the role game to refresh its view (BridgeProtocols.ONREFRESH_VIEW); it carries no data. */
class RoleRefreshMsg : IPlatformMsg()
