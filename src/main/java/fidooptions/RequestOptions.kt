package fidooptions

/** The options of a FIDO request. */
class RequestOptions
