/*
 * Pairs a WorkManager ConstraintController with a coroutine ProducerScope in two final fields set
 * by the constructor.
 */
package app.work.constraints;

import androidx.work.impl.constraints.controllers.ConstraintController;

import kotlinx.coroutines.channels.ProducerScope;

public final class ScopedProducer {
  public final ConstraintController source;
  public final ProducerScope scope;

  public ScopedProducer(ConstraintController source, ProducerScope scope) {
    this.source = source;
    this.scope = scope;
  }
}
