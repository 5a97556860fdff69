package unnamed

import androidx.lifecycle.ViewModel

/** MainActivity's view model. */
class MainViewModel : ViewModel()
