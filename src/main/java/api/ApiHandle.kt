package api

/** A handle on a Play-services API. */
class ApiHandle
