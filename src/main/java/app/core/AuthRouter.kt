package app.core

/** The helper CrashState holds for the crash handler; nothing calls a member of it. */
class AuthRouter
