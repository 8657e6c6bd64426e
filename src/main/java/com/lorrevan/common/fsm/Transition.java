/*
 * Pairs the state class to move to with an optional action that runs before the move. The
 * one-argument constructor leaves the action null, which handleEvent skips.
 */
package com.lorrevan.common.fsm;

public class Transition<A extends AbstractContext> {

  private Class<? extends AbstractState<A>> goalState;
  private TransitionAction<A> action;

  public Transition(Class<? extends AbstractState<A>> goalState, TransitionAction<A> action) {
    this.goalState = goalState;
    this.action = action;
  }

  public Transition(Class<? extends AbstractState<A>> goalState) {
    this.goalState = goalState;
  }

  public Class<? extends AbstractState<A>> getGoalState() {
    return goalState;
  }

  public TransitionAction<A> getAction() {
    return action;
  }
}
