package model

/** The account tiers the backend grants (`/gms/tier`, matched by name ignoring case). */
enum class Tier { FREE, PREMIUM, GOLDEN, PLATINUM, DIAMOND }
