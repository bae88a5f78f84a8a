/*
 * Wraps a single Projects record in a package-private field. It is null until setProject is
 * called, and getProject returns that same object.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.Projects;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

public class ProjectInfoResVo extends DataEntity {

    /**
     * 借款信息Vo
     */
    private static final long serialVersionUID = 1L;
    Projects project;

    public Projects getProject() {
        return project;
    }

    public void setProject(Projects project) {
        this.project = project;
    }

}
