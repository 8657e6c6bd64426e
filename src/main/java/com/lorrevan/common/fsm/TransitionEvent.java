package com.lorrevan.common.fsm;

/**
 * There is no equals override, so transitions match only the identical event instance.
 */
public class TransitionEvent {

  private String name;

  public TransitionEvent() {
    this.name = "event";
  }

  /**
   * @param name name of the event, can be used for e.g. log messages
   */
  public TransitionEvent(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

}
