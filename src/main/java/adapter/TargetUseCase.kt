package adapter

/** The use case that config builders build for. */
class TargetUseCase
