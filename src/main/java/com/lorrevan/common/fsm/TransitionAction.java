/*
 * Callback the context runs during a transition, before the state changes.
 */
package com.lorrevan.common.fsm;

public interface TransitionAction<A extends AbstractContext> {
  void execute(A context) throws StateException;
}
