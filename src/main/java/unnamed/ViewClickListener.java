package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the *_ViewBinding classes: ButterKnife's debouncing listener, whose abstract
 * doClick(View) each binding implements.
 */
public abstract class ViewClickListener extends DebouncingOnClickListener {
}
