/*
 * Runs a finite state machine: the context holds the current state, asks it for the transition
 * bound to an incoming event, runs that transition's action and then moves to the goal state.
 * States are made by reflection and cached per class in each context, so repeat visits reuse one
 * instance.
 */
package com.lorrevan.common.fsm;

import com.lorrevan.common.log.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Basic implementation of context for finite state machines.
 */
public abstract class AbstractContext {

  private AbstractState<AbstractContext> currentState;

  // caches one state instance per state class so states are not re-created on every transition
  private Map<Class<? extends AbstractState>, AbstractState<AbstractContext>> classObjectMap = new HashMap<Class<? extends AbstractState>, AbstractState<AbstractContext>>();

  public AbstractContext(Class<? extends AbstractState> baseState) {
    this.currentState = getStateForClass(baseState);
  }

  @SuppressWarnings("unchecked")
  private AbstractState<AbstractContext> getStateForClass(Class<? extends AbstractState> stateClass) {
    if (!classObjectMap.containsKey(stateClass)) {
      try {
        // newInstance needs an accessible no-argument constructor. Any failure becomes an
        // unchecked IllegalStateException, which handleEventSilently does not catch.
        classObjectMap.put(stateClass, stateClass.newInstance());
      } catch (Exception e) {
        throw new IllegalStateException("Cannot create state " + stateClass.getName(), e);
      }
    }
    return classObjectMap.get(stateClass);
  }

  public void handleEvent(TransitionEvent event) throws StateException {
    Log.debug("transition event: " + event.getName());
    // Throws StateException for an unregistered event before anything runs, leaving the state
    // unchanged. A StateException from the action likewise stops the switch below.
    Transition<AbstractContext> transition = currentState.getTransition(event);
    if (transition.getAction() != null) {
      transition.getAction().execute(this);
    }
    setState(getStateForClass(transition.getGoalState()));
  }

  public void handleEventSilently(TransitionEvent event) {
    try {
      handleEvent(event);
    } catch (StateException e) {
    }
  }

  protected void setState(AbstractState<AbstractContext> newState) {
    currentState = newState;
  }

  public Class<? extends AbstractState> getStateClass() {
    return currentState.getClass();
  }

  public AbstractState getStateObject() {
    return currentState;
  }

}
