/*
 * Base class for DAOs that query a Hibernate entity by name through a SessionFactory set from
 * outside. Each getHibernateTemplate call wraps that factory in a new HexHibernateDaoSupport and
 * returns a fresh template that opens a new Session for every operation. The query methods build
 * their HQL by appending the given entity name to "from " or to "select count(*) from ".
 */
package com.valtavel.framework.core.persistence;

import com.valtavel.framework.core.logger.LogFactory;
import com.valtavel.framework.core.logger.Logger;
import com.valtavel.framework.core.support.Page;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * 当DAO接口继承这个类时，模板方法就是有效的
 */
public abstract class HexHibernateDao {
	/**
	 * The logger is named after the runtime subclass, and the LoggingType setting chooses its
	 * implementation through LogFactory.
	 */
	private Logger ioLogger = LogFactory.getLogger(getClass().getName());
    
	private SessionFactory sessionFactory;
	public void setSessionFactory(SessionFactory sessionFactory){
        this.sessionFactory = sessionFactory;
    }
	public SessionFactory getSessionFactory(){
        return sessionFactory;
    }
    
    public HibernateTemplate getHibernateTemplate(){
    	HexHibernateDaoSupport hibernateDaoSupport = new HexHibernateDaoSupport(sessionFactory);
        return hibernateDaoSupport.getHexHibernateTemplate();
    }
    
    public List getAll(final String psObjectName){
        return this.getHibernateTemplate().find("from " + psObjectName);
    }
    
    public List getAll(final String psObjectName, final Page poPage){
    	ioLogger.info("inside getAll in DAO");
        return getHibernateTemplate().executeFind(new HibernateCallback(){
            public Object doInHibernate(Session session) throws HibernateException{
            	Query query =  session.createQuery("from " + psObjectName);
            	// Offsets are zero-based: a Page with start 20 and pageSize 10 returns rows 21 to
            	// 30 of the unordered result.
            	query.setFirstResult(poPage.getStart());
            	query.setMaxResults(poPage.getPageSize());
            	List list = query.list();
            	return list;
            }
        });
        
    }
    
    public int getCount(final String psObjectName){
        ioLogger.debug("inside getCount in DAO");
        // The holder object lets the anonymous callback hand back a value, since the callback may
        // read final locals but cannot assign them.
        class ReturnValue{
            Integer value;
        }
        final ReturnValue rv=   new ReturnValue();
        getHibernateTemplate().execute(new HibernateCallback(){
            public Object doInHibernate(Session session) throws HibernateException{
                rv.value = new Integer(((Number)session.createQuery("select count(*) from " + psObjectName).uniqueResult()).intValue());
                return null;
            }
        });
        return (rv.value).intValue();
    }
}
