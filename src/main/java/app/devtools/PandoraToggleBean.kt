/*
 * Describes one toggle by key, with its local and online values and the allowed choices, and
 * overrides equality, hashing and text so that the choice array compares by content.
 */
package app.devtools

import kotlin.reflect.KClass

data class PandoraToggleBean(
    val key: String,
    val name: String,//开关名字
    val desc: String,//开关描述
    val localValue: String,//本地值
    val onlineValue: String,//云控值
    val selectArray: Array<String>,//数组选择
) {
    /**
     * valueType is declared outside the constructor, so copy() and componentN() ignore it, but
     * equals and hashCode below still include it.
     */
    var valueType : KClass<*> = String::class

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PandoraToggleBean) return false
        if (key != other.key) return false
        if (name != other.name) return false
        if (desc != other.desc) return false
        if (localValue != other.localValue) return false
        if (onlineValue != other.onlineValue) return false
        // Arrays compare by reference with ==, so contentEquals is needed for beans with equal
        // choices to match.
        if (!selectArray.contentEquals(other.selectArray)) return false
        if (valueType != other.valueType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + localValue.hashCode()
        result = 31 * result + onlineValue.hashCode()
        result = 31 * result + selectArray.contentHashCode()
        result = 31 * result + valueType.hashCode()
        return result
    }

    override fun toString(): String {
        // The text includes valueType but not onlineValue.
        return "PandoraToggleBean(key='$key', name='$name', desc='$desc', localValue='$localValue', selectArray=${selectArray.contentToString()}, valueType=$valueType)"
    }
}
