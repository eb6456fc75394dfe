/*
 * Fills static fields of the classes listed in a JSON asset inside the plugin zip with values from
 * the host, the plugin loader and the runtime. The constructor reads the entry assets/api/e9t and
 * passes the parsed object to injectEnvFields, so injection happens as soon as an instance is
 * built. For each listed class, every static field that carries @Environment is first matched by
 * its type (Context, Resources, ProcessType) or by its apk flag, and then matched again,
 * separately, by its tag. injectFileField is the shared helper for fields that take a file either
 * as a File or as a path.
 */
package app.loader

import android.content.Context
import android.content.res.Resources
import auth.Logger2.Companion.throwIfDebug
import app.delegate.AppRuntime
import com.meta.p4n.tags.Environment
import com.meta.p4n.tags.enums.initialize.EnvType
import com.meta.p4n.tags.enums.initialize.ProcessType
import org.json.JSONObject
import java.io.File
import java.lang.reflect.Field
import java.util.zip.ZipFile

/**
 * loader supplies the plugin-side context, resources, plugin file and so-file list; zip is read
 * only during construction.
 */
class EnvInjector(private val loader: HotfixLoader, zip: ZipFile) {

    companion object {
        @JvmStatic
        private val logger: Logger = cacheFor("@e9t")

        @JvmStatic
        fun injectFileField(field: Field, file: File) {
            when {
                field.type === File::class.java -> field[null] = file
                field.type === String::class.java
                        || field.type === CharSequence::class.java -> field[null] = file.canonicalPath
                else -> throwIfDebug(field.name + " is not a File or a String")
            }
        }
    }

    init {
        // Nothing here catches read or JSON parse errors, so they propagate out of the
        // constructor.
        zip.getInputStream(zip.getEntry("assets/api/e9t")).use {
            injectEnvFields(JSONObject(readText(it, false)))
        }
    }

    fun injectEnvFields(envJson: JSONObject) {
        // The "env" key must hold an array of fully qualified class names; getJSONArray throws if
        // the key is absent.
        val env = envJson.getJSONArray("env")
        logger.log("env:'${loader.pluginFile}'", env)

        for (i in 0 until env.length()) {
            // Single-argument Class.forName also initializes the class, and a name that cannot be
            // found throws out of the loop, so the remaining classes are not processed.
            Class.forName(env.getString(i)).apply {
                for (field in declaredFields) {
                    // Only static fields are handled because every assignment below uses a null
                    // receiver.
                    if (!field.isStatic()) {
                        continue
                    }
                    // Made accessible before the annotation lookup so that private fields can also
                    // be written.
                    field.isAccessible = true
                    // Fields without @Environment are skipped; inside the loop this env shadows
                    // the outer array of class names.
                    val env = field.annotation<Environment>() ?: continue
                    // At most one branch runs, and field type is checked before the apk flag, so a
                    // Context field with apk set still receives a Context.
                    when {
                        // 注入 Context
                        field.type === Context::class.java -> {
                            logger.log(env.env, "context to:", this, field.name)
                            when (env.env) {
                                EnvType.HOST -> field[null] = PluginHost.context
                                EnvType.PLUGIN -> field[null] = loader.context
                                else -> throwIfDebug("@e9t handle Context must set value of 'env'")
                            }
                        }
                        // 注入 Resources
                        field.type === Resources::class.java -> {
                            logger.log(env.env, "resources to:", this, field.name)
                            when (env.env) {
                                EnvType.HOST -> field[null] = PluginHost.context.resources
                                EnvType.PLUGIN -> field[null] = loader.getResources2()
                                else -> throwIfDebug("@e9t handle Resources must set value of 'env'")
                            }
                        }
                        // 注入 ProcessType
                        field.type === ProcessType::class.java -> {
                            // ProcessType fields ignore env.env and always get the current runtime
                            // process type.
                            logger.log(env.env, "process type to:", this, field.name)
                            field[null] = AppRuntime.processType
                        }
                        // 注入 Apk
                        env.apk -> {
                            logger.log(env.env, "apk to:", this, field.name)
                            when (env.env) {
                                EnvType.HOST -> injectFileField(field, PluginHost.hostDir)
                                EnvType.PLUGIN -> injectFileField(field, loader.pluginFile)
                                else -> throwIfDebug("@e9t handle apk must set value of 'env'")
                            }
                        }
                    }
                    // The tag step runs after the type step for every annotated field, so a
                    // non-empty tag can overwrite a value set above.
                    val tag = env.tag
                    if (tag.isNotEmpty()) {
                        logger.log(tag, "to:", this, field.name)
                        when {
                            // MY_SO stores the plugin's so-file list converted to an array.
                            env.tag == "MY_SO" -> {
                                val soFiles = loader.plugin.soFiles
                                logger.log("so file", soFiles)
                                field[null] = soFiles.toTypedArray()
                            }
                            tag == "IS_DEBUG_MODE" -> {
                                field[null] = PluginHost.debugEnabled
                            }
                            else -> {
                                // Lookup order is envKeyResolver first, then the host bundle
                                // string; any exception from the bundle read becomes null.
                                val value = PluginHost.envKeyResolver(tag) ?: runCatching { PluginHost.bundle.getString(tag) }.getOrNull()
                                // On null, throwIfDebug is called; if nonNull is set the field
                                // keeps its current value, otherwise null is written.
                                if (value == null) {
                                    // 值为null时，字段是否是非空字段
                                    throwIfDebug("@e9t with ${env.tag} get null")
                                    // 如果返回了非空字段，则不进行赋值
                                    if (env.nonNull) continue
                                }
                                field[null] = value
                            }
                        }
                    }
                }
            }
        }
    }


}
