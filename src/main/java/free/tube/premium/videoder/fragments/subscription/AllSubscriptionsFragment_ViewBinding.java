/*
 * Binds and unbinds the toolbar field of AllSubscriptionsFragment; the constructor fills the field
 * from the view, and unbind clears it once.
 */
package free.tube.premium.videoder.fragments.subscription;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.tube.premium.videoder.R;

public class AllSubscriptionsFragment_ViewBinding implements Unbinder {
  private AllSubscriptionsFragment target;

  /**
   * Requires default_toolbar in source. A missing id throws during binding.
   */
  public AllSubscriptionsFragment_ViewBinding(AllSubscriptionsFragment target, View source) {
    this.target = target;

    // The description string names the field in the error thrown when the id is missing.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.default_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AllSubscriptionsFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field stops the fragment from holding the toolbar view after unbinding.
    target.toolbar = null;
  }
}
