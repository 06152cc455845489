package com.jz.jar.franchise.repository;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Base of the franchise repositories: holds the caller's jOOQ context, its bean named franchiseCtx.
 */
public abstract class FranchiseBaseRepository {
    /**
     * When several DSLContext beans exist, Spring picks the one whose bean name matches this field
     * name, franchiseCtx.
     */
    @Autowired
    protected DSLContext franchiseCtx;
}
