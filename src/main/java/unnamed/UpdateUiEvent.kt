package unnamed

/**
 * One-off events of UpdateViewModel (its `events` flow), written from their callers:
 * AlreadyLatestToast ("已是最新版本") and the signal sendUpdateSignal emits.
 */
abstract class UpdateUiEvent

object UpdateSignal : UpdateUiEvent()
