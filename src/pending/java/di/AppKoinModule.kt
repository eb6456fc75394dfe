/*
 * Koin module body that registers the given Application as a root-scoped singleton and also binds
 * it under Context and Application.
 */
package di

import android.app.Application
import android.content.Context
import app.common.Helpers
import app.di.definition.DefinitionEntry
import app.di.module.ModuleDeclaration
import app.di.registry.ScopeQualifiers
import com.meta.core.di.SingleFactoryBuilder
import kotlin.reflect.KClass

class AppKoinModule(application: Application) : Function1<ModuleDeclaration, Unit> {
    /**
     * Stored as a Context, and the definition casts it back to Application, which works because it
     * was assigned from one.
     */
    private val context: Context = application

    override fun invoke(declaration: ModuleDeclaration) {
        // singleton that hands out the captured application
        val definition = DefinitionEntry(
            ScopeQualifiers.root,
            Application::class,
            { context as Application },
            1
        )
        val single = SingleFactoryBuilder.create(definition, declaration)
        // When createdAtStart is set, the singleton is also queued for eager creation.
        if (declaration.createdAtStart) {
            declaration.eagerInstances.add(single)
        }
        // also bind the singleton to Context and Application
        val types = arrayOf<KClass<*>>(Context::class, Application::class)
        definition.secondaryTypes = definition.secondaryTypes + types
        // Each type gets its own key, built from the type, qualifier and scope qualifier, and
        // every key points to the same single.
        for (type in types) {
            declaration.saveMapping(
                Helpers.createQualifierKey(type, definition.qualifier, definition.scopeQualifier),
                single,
                true
            )
        }
    }
}
