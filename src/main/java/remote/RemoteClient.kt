package remote

/** A client of a remote Play-services API, holding the proxy of its service. */
class RemoteClient(val service: RemoteService)
