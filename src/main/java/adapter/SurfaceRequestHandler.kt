/*
 * A fun interface; handlers must accept a null request.
 */
package adapter

/**
 * Answers a camera's request for a Surface.
 */
fun interface SurfaceRequestHandler {

    fun handleRequest(request: SurfaceRequest?)
}
