package app.tensor

/** Which history series CardRepository.percentChanges reads. */
enum class PercentKind { POWER, PRICE }
