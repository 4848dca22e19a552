/*
 * Exposes the protected createHibernateTemplate of Spring's HibernateDaoSupport for the
 * SessionFactory given to the constructor, and returns a template set to open a new Session for
 * each operation.
 */
package com.valtavel.framework.core.persistence;

import com.valtavel.framework.core.logger.LogFactory;
import com.valtavel.framework.core.logger.Logger;

import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 子类HexHibernateDaoSupport 通过扩展实现了一个方法来始终使用新的Session 
 */
public class HexHibernateDaoSupport extends HibernateDaoSupport {
	private Logger ioLogger = LogFactory.getLogger(this.getClass().getName());
	SessionFactory sessionFactory;
	
    public HexHibernateDaoSupport(SessionFactory sessionFactory){
        this.sessionFactory=sessionFactory;
    }
    /**
     * getHexHibernateTemplate设定alwaysUseNewSession属性为true.
     * @return HibernateTemplate对象
     */
    public HibernateTemplate getHexHibernateTemplate(){
        HibernateTemplate hibernateTemplate = super.createHibernateTemplate(sessionFactory);
        // With this flag the template does not reuse a Session already bound to the thread, such
        // as one from a running transaction.
        hibernateTemplate.setAlwaysUseNewSession(true);
        return hibernateTemplate;
    }
}
