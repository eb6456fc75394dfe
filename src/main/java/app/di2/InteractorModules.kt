/*
 * Wraps the interactor registrations into one loadable Koin module value.
 */
package app.di2

import org.koin.dsl.module

object InteractorModules {

    val interactorModule = module(moduleDeclaration = InteractorModuleInit)
}
