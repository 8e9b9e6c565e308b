// Stand-in for CameraX's Config, OptionsBundle, MutableOptionsBundle and use-case config types (shrunk names).
package androidx.camera.core.impl

import java.util.TreeMap

interface K_2 {

    val options: Map<String, Any?>

    fun e(option: String): Any? =
        if (option in options) options[option] else throw IllegalArgumentException("Option does not exist: $option")
}

/**
 * Keys are plain strings, unlike CameraX, which keys options by Config.Option with a priority.
 */
open class N_2(override val options: TreeMap<String, Any?>) : K_2 {

    companion object {
        @JvmStatic
        fun b(config: K_2) = N_2(TreeMap(config.options))
    }
}

class L_2 : N_2(TreeMap()) {

    fun o(option: String, value: Any?) = options.set(option, value)

    companion object {
        @JvmStatic
        fun j() = L_2()
    }
}

interface g0_2 : K_2

class D_2(config: K_2) : g0_2, K_2 by config

interface f0_2 {

    fun r(): K_2

    fun t(): g0_2
}
