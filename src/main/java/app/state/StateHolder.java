package app.state;

/** The process-wide state that AppHolder.shared points at; no member of it is read yet. */
public final class StateHolder {}
