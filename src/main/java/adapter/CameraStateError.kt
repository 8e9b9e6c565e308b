package adapter

/** The error a camera state carries: its code and cause. */
class CameraStateError(val code: Int, val cause: Throwable?)
