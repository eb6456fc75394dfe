package app.valvirex

/**
 * Made by ValviRexStoreFactory for ValviRexMemberDialog, which only creates it (its lazy store is
 * touched when the page shows); the callers use no member of it.
 */
class ValviRexStore
