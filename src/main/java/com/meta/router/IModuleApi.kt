package com.meta.router

/**
 * A module's API that [ModulesMgr] hands out.
 */
interface IModuleApi
