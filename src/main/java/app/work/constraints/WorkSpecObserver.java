/*
 * Declares two WorkSpec checks and a method returning a Flow for given Constraints.
 */
package app.work.constraints;

import androidx.work.Constraints;
import androidx.work.impl.model.WorkSpec;

import kotlinx.coroutines.flow.Flow;

public interface WorkSpecObserver {
  public boolean isEligible(WorkSpec spec);

  public Flow observe(Constraints condition);

  public boolean isRunnable(WorkSpec spec);
}
