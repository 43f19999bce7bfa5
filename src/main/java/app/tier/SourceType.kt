package app.tier

/** The account tiers the backend grants (GET /gms/tier: free|premium|golden|platinum|diamond). */
enum class SourceType { FREE, PREMIUM, GOLDEN, PLATINUM, DIAMOND }
