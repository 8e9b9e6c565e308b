// Stand-in for Flutter's MethodChannel result callback.
package io.flutter.plugin.common

class MethodChannel {

    /**
     * Declares only success, while Flutter's Result also has error and notImplemented.
     */
    fun interface Result {
        fun success(result: Any?)
    }
}
