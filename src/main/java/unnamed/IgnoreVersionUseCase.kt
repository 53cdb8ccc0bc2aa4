package unnamed

import javax.inject.Inject

/** Injected into UpdateViewModel, which calls none of its members; the skip list it stands for is read by UpdateCheckUseCase ("ignored_versions"). */
class IgnoreVersionUseCase @Inject constructor()
