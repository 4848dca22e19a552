#!/usr/bin/env bash
# Installs MariaDB when it is missing, starts it on localhost when it is not running, and creates
# the test database "framework" (user framework, password framework) from the parts' schema files.
# Run as root on a Debian machine: bash scripts/mariadb.sh
set -euo pipefail
cd "$(dirname "$0")/.."

if ! command -v mariadbd >/dev/null 2>&1; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi

if ! mariadb-admin ping >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  [ -d /var/lib/mysql/mysql ] || mariadb-install-db --user=mysql >/dev/null
  nohup mariadbd --user=mysql --bind-address=127.0.0.1 >/tmp/mariadbd.log 2>&1 &
  for _ in $(seq 1 60); do
    mariadb-admin ping >/dev/null 2>&1 && break
    sleep 1
  done
fi
mariadb-admin ping

mariadb <<'SQL'
DROP DATABASE IF EXISTS framework;
CREATE DATABASE framework CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'framework'@'localhost' IDENTIFIED BY 'framework';
CREATE USER IF NOT EXISTS 'framework'@'127.0.0.1' IDENTIFIED BY 'framework';
GRANT ALL ON framework.* TO 'framework'@'localhost';
GRANT ALL ON framework.* TO 'framework'@'127.0.0.1';
SQL
cat 003_core/src/main/resources/sql/*.sql 001_framework/src/main/resources/sql/*.sql | mariadb framework
echo "MariaDB ready: database framework on 127.0.0.1:3306"
