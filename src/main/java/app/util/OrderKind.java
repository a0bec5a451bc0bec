package app.util;

/**
 * module:订单的类型
 */
public enum OrderKind {
   /**
    * 用户快单
    */
   USER_ORDER,
   /**
    * 师傅快单
    */
   WORKER_ORDER,
   /**
    * 用户任务单
    */
   USER_TASK,
   /**
    * 师傅任务单
    */
   WORKER_TASK,
   /**
    * 用户招工单
    */
   USER_RECRUIT,
   /**
    * 师傅招工单
    */
   WORKER_RECRUIT
}
